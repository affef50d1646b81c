package xdnj.towerlock2.bean;

import java.util.List;

public class BaseAlarmDetailsBean {
    private List<FileNamelistBean> fileNamelist;

    public List<FileNamelistBean> getFileNamelist() {
        return fileNamelist;
    }

    public void setFileNamelist(List<FileNamelistBean> fileNamelist) {
        this.fileNamelist = fileNamelist;
    }

    public static class FileNamelistBean {
        private String allfilename;

        public String getAllfilename() {
            return allfilename;
        }

        public void setAllfilename(String allfilename) {
            this.allfilename = allfilename;
        }
    }
}
