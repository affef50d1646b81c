// Stand-in for the Quick hybrid framework's com.quick.jsbridge.view.IQuickFragment (library not served): the page
// (activity or fragment) that a bridge call came from.
package com.quick.jsbridge.view;

public interface IQuickFragment {
    PageControl getPageControl();
}
