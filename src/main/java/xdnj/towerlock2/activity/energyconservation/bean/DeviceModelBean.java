/*
 * Carries a result code string and a list of Modellist entries. Each entry pairs a model id and
 * model name with its type id, a row id and a status string.
 */
package xdnj.towerlock2.activity.energyconservation.bean;

import java.util.List;

public class DeviceModelBean {

//    获取用电器型号列表
    private String resultCode;

    /**
     * The list is stored and returned as the same reference and is null until set.
     */
    private List<Modellist> modellist;

    public void setModellist(List<Modellist> modellist) {
        this.modellist = modellist;
    }

    public List<Modellist> getModellist() {
        return modellist;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * This inner class is not static, so each entry is tied to an enclosing DeviceModelBean
     * instance. id and modelid are separate ints.
     */
    public class Modellist {
        private int id;
        private int modelid;
        private String modelname;
        private String status;
        private int typeid;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setModelid(int modelid) {
            this.modelid = modelid;
        }

        public int getModelid() {
            return modelid;
        }

        public void setModelname(String modelname) {
            this.modelname = modelname;
        }

        public String getModelname() {
            return modelname;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public int getTypeid() {
            return typeid;
        }
    }
}
