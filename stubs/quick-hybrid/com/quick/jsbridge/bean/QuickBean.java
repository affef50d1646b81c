// Stand-in for the Quick hybrid framework's com.quick.jsbridge.bean.QuickBean (library not served): the page to
// open, handed to QuickWebLoader as the Intent extra "bean" and to QuickFragment as its argument.
package com.quick.jsbridge.bean;

import java.io.Serializable;

public class QuickBean implements Serializable {
    public String pageUrl;

    public QuickBean(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
