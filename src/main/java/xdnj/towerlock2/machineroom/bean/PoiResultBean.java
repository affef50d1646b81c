package xdnj.towerlock2.machineroom.bean;

/**
 * One place found by a map search: its name and its address.
 */
public class PoiResultBean {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
