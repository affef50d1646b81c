package xdnj.towerlock2.network;

/**
 * The envelope of every server answer: {"status":"1","errCode":"0","errMsg":"","data":...}.
 */
public class ResHeadBean {
    private String status;
    private String errCode;
    private String errMsg;
    private Object data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
