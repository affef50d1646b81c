/*
 * Declares an empty class with no fields or methods.
 */
package com.quick.core.baseapp.component.scan;

public class ScanCaptureActivity
{
}
