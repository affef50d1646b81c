/*
 * Declares an empty interface for work record storage, with no methods.
 */
package xdnj.towerlock2.greendao.work;

public interface WorkRecordDbInterface {
    //作业记录
}
