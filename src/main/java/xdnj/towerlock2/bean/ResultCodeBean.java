package xdnj.towerlock2.bean;

public class ResultCodeBean {
    private String isBindBase;
    private String result;
    private String resultCode;

    public String getIsBindBase() {
        return isBindBase;
    }

    public void setIsBindBase(String isBindBase) {
        this.isBindBase = isBindBase;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
