/*
 * Empty interface declaring no methods; AuthdbHelper implements it and gains no behaviour from it.
 */
package xdnj.towerlock2.greendao;

public interface AuthDbInterface
{
}
