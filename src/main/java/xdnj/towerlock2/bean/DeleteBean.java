/*
 * Parses a JSON reply with Gson into a public result code and result message.
 */
package xdnj.towerlock2.bean;

import com.google.gson.Gson;

public class DeleteBean {

    public String resultCode;
    public String resultMes;

    public static DeleteBean objectFromData(String str) {

        return new Gson().fromJson(str, DeleteBean.class);
    }
}
