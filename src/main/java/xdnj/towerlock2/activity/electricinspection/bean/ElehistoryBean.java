/*
 * Plain holder for a response made of a result code and a list of Elelist records, each with
 * fields such as imgpath, eleno, basename, areaname, uploadperson and uploadmark. It has no logic
 * beyond getters and setters and, unlike BaseDetailsNewBean, is not Parcelable.
 */
package xdnj.towerlock2.activity.electricinspection.bean;

import java.util.List;

public class ElehistoryBean {


    private List<Elelist> elelist;
    private String resultCode;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }


    public void setElelist(List<Elelist> elelist) {
        this.elelist = elelist;
    }

    public List<Elelist> getElelist() {
        return elelist;
    }

    /**
     * Elelist is an inner class, not a static one, so code outside ElehistoryBean needs an
     * enclosing instance to create one, as in bean.new Elelist().
     */
    public class Elelist {

        /**
         * createtime is stored as a long with no conversion done here.
         */
        private long createtime;
        private String basename;
        private String areaname;
        private String imgpath;
        private int id;
        private String uploadperson;
        /**
         * eleno is the same key name that the ElectAPI requests send.
         */
        private String eleno;
        private String username;
        /**
         * ElectAPI.deleteElemeaterImg takes a parameter with this same name and sends it under the
         * key uploadmark.
         */
        private String uploadmark;

        public String getUploadmark() {
            return uploadmark;
        }

        public void setUploadmark(String uploadmark) {
            this.uploadmark = uploadmark;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setBasename(String basename) {
            this.basename = basename;
        }

        public String getBasename() {
            return basename;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setImgpath(String imgpath) {
            this.imgpath = imgpath;
        }

        public String getImgpath() {
            return imgpath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setUploadperson(String uploadperson) {
            this.uploadperson = uploadperson;
        }

        public String getUploadperson() {
            return uploadperson;
        }

        public void setEleno(String eleno) {
            this.eleno = eleno;
        }

        public String getEleno() {
            return eleno;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsername() {
            return username;
        }

    }


}
