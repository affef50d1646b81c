/*
 * Single-method callback interface whose implementers react to clickFinish, which takes no
 * arguments and returns nothing.
 */
package xdnj.towerlock2.common;

public interface Fragment2ActivityListsner{
	public void clickFinish();
}
