/*
 * Holds one JSON object that objectFromData maps onto public fields by exact name; absent keys
 * leave fields null.
 */
package xdnj.towerlock2.bean;

import com.google.gson.Gson;

import java.util.List;

public class ParityDataBean {

    public String authMode;
    public String baseAddr;
    public String baseArea;
    public String baseLatitude;
    public String baseLongitude;
    public String baseName;
    public String baseNo;
    /**
     * Object-typed fields, and the elements of lockList, take whatever JSON shape arrives: Gson
     * puts a String, Double, Boolean, map or list here.
     */
    public Object basePropetry;
    public Object baseType;
    public String belongCompany;
    public Object deviceFactory;
    public Object deviceMode;
    public Object electricAddr;
    public Object powerNature;
    public Object shareInfo;
    public String operator;
    public List<?> lockList;

    public static ParityDataBean objectFromData(String str) {

        return new Gson().fromJson(str, ParityDataBean.class);
    }

}
