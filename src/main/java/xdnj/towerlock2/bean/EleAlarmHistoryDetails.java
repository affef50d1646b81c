package xdnj.towerlock2.bean;

import java.util.List;

public class EleAlarmHistoryDetails {
    private List<EleAlarmHistoricalBean> eleAlarmHistorical;
    private String timeCount;
    private String timesCount;

    public List<EleAlarmHistoricalBean> getEleAlarmHistorical() {
        return eleAlarmHistorical;
    }

    public void setEleAlarmHistorical(List<EleAlarmHistoricalBean> eleAlarmHistorical) {
        this.eleAlarmHistorical = eleAlarmHistorical;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public void setTimeCount(String timeCount) {
        this.timeCount = timeCount;
    }

    public String getTimesCount() {
        return timesCount;
    }

    public void setTimesCount(String timesCount) {
        this.timesCount = timesCount;
    }

    public static class EleAlarmHistoricalBean {
        private String powerOutageTime;
        private String recoverytime;
        private String reporttime;

        public String getPowerOutageTime() {
            return powerOutageTime;
        }

        public void setPowerOutageTime(String powerOutageTime) {
            this.powerOutageTime = powerOutageTime;
        }

        public String getRecoverytime() {
            return recoverytime;
        }

        public void setRecoverytime(String recoverytime) {
            this.recoverytime = recoverytime;
        }

        public String getReporttime() {
            return reporttime;
        }

        public void setReporttime(String reporttime) {
            this.reporttime = reporttime;
        }
    }
}
