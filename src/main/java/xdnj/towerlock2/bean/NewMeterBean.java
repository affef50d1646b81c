package xdnj.towerlock2.bean;

public class NewMeterBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
