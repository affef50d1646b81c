package xdnj.towerlock2.utils;

import java.util.Locale;

import xdnj.towerlock2.MyApplication;

public class GetLanguageUitil {
    public boolean isZh() {
        Locale locale = MyApplication.getInstances().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Checks the language code only, so Chinese in any region gives true.
        return language.endsWith("zh");
    }
}
