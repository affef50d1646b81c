/*
 * Empty IOException subclass; it adds no fields, constructors or methods.
 */
package xdnj.towerlock2.utils.encoder;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
