/*
 * Parameterless click callback; implementers decide what a click does.
 */
package xdnj.towerlock2.itfc;

public interface MyOnClickListener {
    void myClick();
}
