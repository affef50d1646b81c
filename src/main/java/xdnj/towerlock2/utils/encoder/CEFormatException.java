package xdnj.towerlock2.utils.encoder;

import java.io.IOException;

public class CEFormatException extends IOException {

	/**
	 * Constructs an exception object with the specified message.
	 *
	 * @param message	the message to include with the exception
	 */
	public CEFormatException(String message) {
		super(message);
	}
}
