/*
 * Declares an empty class with no fields or methods.
 */
package xdnj.towerlock2.dailog;

public class TipsDialog {
}
