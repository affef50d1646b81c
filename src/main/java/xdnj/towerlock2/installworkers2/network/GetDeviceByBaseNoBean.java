/*
 * Groups the devices reported for one base into a single ListBean under list: doors with their
 * locks, EnergyConservationListBean units, electricity meters, and separate lists for amu, spc,
 * sensor, sac, gateway, shield and terminal entries. Each kind is its own nested class with
 * private fields and plain accessors, so the bean does no validation or conversion. Entries in
 * different lists are related only through shared values, such as terminaluuid, which appears in
 * both ElemeterListBean and TerminalListBean.
 */
package xdnj.towerlock2.installworkers2.network;

import java.util.List;

public class GetDeviceByBaseNoBean {

    /**
     * Null until setList is called, so callers must check it before reaching any inner list.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Ten independent lists, one for each device kind. A list that was never set is null, while an
     * empty list is stored as it is, so callers must handle null and empty separately.
     */
    public static class ListBean {
        private List<DoorListBean> doorList;
        private List<EnergyConservationListBean> energyConservationList;
        private List<ElemeterListBean> elemeterList;
        private List<AmuListBean> amuList;
        private List<SpcListBean> spcList;
        private List<SensorListBean> sensorList;
        private List<SacListBean> sacList;
        private List<GatewayListBean> gatewayList;
        private List<ShieldListBean> shieldList;
        private List<TerminalListBean> terminalList;

        /**
         * Getters return the stored list itself rather than a copy, so a caller that adds or
         * removes items changes this bean.
         */
        public List<DoorListBean> getDoorList() {
            return doorList;
        }

        public void setDoorList(List<DoorListBean> doorList) {
            this.doorList = doorList;
        }

        public List<EnergyConservationListBean> getEnergyConservationList() {
            return energyConservationList;
        }

        public void setEnergyConservationList(List<EnergyConservationListBean> energyConservationList) {
            this.energyConservationList = energyConservationList;
        }

        public List<ElemeterListBean> getElemeterList() {
            return elemeterList;
        }

        public void setElemeterList(List<ElemeterListBean> elemeterList) {
            this.elemeterList = elemeterList;
        }

        public List<AmuListBean> getAmuList() {
            return amuList;
        }

        public void setAmuList(List<AmuListBean> amuList) {
            this.amuList = amuList;
        }

        public List<SpcListBean> getSpcList() {
            return spcList;
        }

        public void setSpcList(List<SpcListBean> spcList) {
            this.spcList = spcList;
        }

        public List<SensorListBean> getSensorList() {
            return sensorList;
        }

        public void setSensorList(List<SensorListBean> sensorList) {
            this.sensorList = sensorList;
        }

        public List<SacListBean> getSacList() {
            return sacList;
        }

        public void setSacList(List<SacListBean> sacList) {
            this.sacList = sacList;
        }

        public List<GatewayListBean> getGatewayList() {
            return gatewayList;
        }

        public void setGatewayList(List<GatewayListBean> gatewayList) {
            this.gatewayList = gatewayList;
        }

        public List<ShieldListBean> getShieldList() {
            return shieldList;
        }

        public void setShieldList(List<ShieldListBean> shieldList) {
            this.shieldList = shieldList;
        }

        public List<TerminalListBean> getTerminalList() {
            return terminalList;
        }

        public void setTerminalList(List<TerminalListBean> terminalList) {
            this.terminalList = terminalList;
        }

        /**
         * Has the same door and lock fields as DeviceListHandleBean.DeviceBean but lacks its
         * device number, UUID and type, so copying between the two carries over exactly these
         * seven values.
         */
        public static class DoorListBean {
            private String lockId;
            private String nkey;
            /**
             * A primitive int, so it reads 0 when never set, unlike the String fields beside it,
             * which stay null.
             */
            private int lockmodle;
            private String doorName;
            private String lockNo;
            private String bluetooth_id;
            private String doorId;

            public String getLockId() {
                return lockId;
            }

            public void setLockId(String lockId) {
                this.lockId = lockId;
            }

            public String getNkey() {
                return nkey;
            }

            public void setNkey(String nkey) {
                this.nkey = nkey;
            }

            public int getLockmodle() {
                return lockmodle;
            }

            public void setLockmodle(int lockmodle) {
                this.lockmodle = lockmodle;
            }

            public String getDoorName() {
                return doorName;
            }

            public void setDoorName(String doorName) {
                this.doorName = doorName;
            }

            public String getLockNo() {
                return lockNo;
            }

            public void setLockNo(String lockNo) {
                this.lockNo = lockNo;
            }

            public String getBluetooth_id() {
                return bluetooth_id;
            }

            public void setBluetooth_id(String bluetooth_id) {
                this.bluetooth_id = bluetooth_id;
            }

            public String getDoorId() {
                return doorId;
            }

            public void setDoorId(String doorId) {
                this.doorId = doorId;
            }
        }

        /**
         * The type code is the int ectype, while the number ecno and the id ecuuid are Strings;
         * none of the three is checked when set.
         */
        public static class EnergyConservationListBean {
            private String ecno;
            private String ecuuid;
            private int ectype;

            public String getEcno() {
                return ecno;
            }

            public void setEcno(String ecno) {
                this.ecno = ecno;
            }

            public String getEcuuid() {
                return ecuuid;
            }

            public void setEcuuid(String ecuuid) {
                this.ecuuid = ecuuid;
            }

            public int getEctype() {
                return ectype;
            }

            public void setEctype(int ectype) {
                this.ectype = ectype;
            }
        }

        /**
         * Unlike the other kinds, the meter's type code eletype is a String, so it has to be
         * compared with equals rather than ==, and it may be null.
         */
        public static class ElemeterListBean {
            private String eleid;
            private String eleno;
            private String eletype;
            /**
             * Has the same name as TerminalListBean.terminaluuid; matching equal values is the
             * only link this file gives between a meter and a terminal.
             */
            private String terminaluuid;

            public String getEleid() {
                return eleid;
            }

            public void setEleid(String eleid) {
                this.eleid = eleid;
            }

            public String getEleno() {
                return eleno;
            }

            public void setEleno(String eleno) {
                this.eleno = eleno;
            }

            public String getEletype() {
                return eletype;
            }

            public void setEletype(String eletype) {
                this.eletype = eletype;
            }

            public String getTerminaluuid() {
                return terminaluuid;
            }

            public void setTerminaluuid(String terminaluuid) {
                this.terminaluuid = terminaluuid;
            }
        }

        /**
         * The only kind here with a position field, seq, kept next to the device number and id.
         */
        public static class AmuListBean {
            private String deviceno;
            /**
             * A boxed Long, so a missing id stays null and unboxing it into a long throws
             * NullPointerException; seq, being an int, reads 0 instead.
             */
            private Long deviceid;
            private int seq;

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public String getDeviceno() {
                return deviceno;
            }

            public void setDeviceno(String deviceno) {
                this.deviceno = deviceno;
            }

            public Long getDeviceid() {
                return deviceid;
            }

            public void setDeviceid(Long deviceid) {
                this.deviceid = deviceid;
            }
        }

        /**
         * spc, sensor and sac entries share one shape, a number plus a UUID, both nullable
         * Strings.
         */
        public static class SpcListBean {
            private String spcuuid;
            private String spcno;

            public String getSpcuuid() {
                return spcuuid;
            }

            public void setSpcuuid(String spcuuid) {
                this.spcuuid = spcuuid;
            }

            public String getSpcno() {
                return spcno;
            }

            public void setSpcno(String spcno) {
                this.spcno = spcno;
            }
        }

        public static class SensorListBean {
            private String sensorno;
            private String sensoruuid;

            public String getSensorno() {
                return sensorno;
            }

            public void setSensorno(String sensorno) {
                this.sensorno = sensorno;
            }

            public String getSensoruuid() {
                return sensoruuid;
            }

            public void setSensoruuid(String sensoruuid) {
                this.sensoruuid = sensoruuid;
            }
        }

        public static class SacListBean {
            private String sacno;
            private String sacuuid;

            public String getSacno() {
                return sacno;
            }

            public void setSacno(String sacno) {
                this.sacno = sacno;
            }

            public String getSacuuid() {
                return sacuuid;
            }

            public void setSacuuid(String sacuuid) {
                this.sacuuid = sacuuid;
            }
        }

        /**
         * Gateways carry no number field, only an int type code and a UUID.
         */
        public static class GatewayListBean {
            /**
             * An int type code that reads 0 when unset and is compared with ==, unlike
             * ElemeterListBean.eletype.
             */
            private int gatewaytype;
            private String gatewayuuid;

            public int getGatewaytype() {
                return gatewaytype;
            }

            public void setGatewaytype(int gatewaytype) {
                this.gatewaytype = gatewaytype;
            }

            public String getGatewayuuid() {
                return gatewayuuid;
            }

            public void setGatewayuuid(String gatewayuuid) {
                this.gatewayuuid = gatewayuuid;
            }
        }

        /**
         * Shield entries follow the same number, UUID and int type pattern as
         * EnergyConservationListBean and TerminalListBean.
         */
        public static class ShieldListBean {
            private String shino;
            private String shiuuid;
            private int shitype;

            public String getShino() {
                return shino;
            }

            public void setShino(String shino) {
                this.shino = shino;
            }

            public String getShiuuid() {
                return shiuuid;
            }

            public void setShiuuid(String shiuuid) {
                this.shiuuid = shiuuid;
            }

            public int getShitype() {
                return shitype;
            }

            public void setShitype(int shitype) {
                this.shitype = shitype;
            }
        }

        public static class TerminalListBean {
            private String terminalno;
            private String terminaluuid;
            /**
             * An int type code that defaults to 0; the terminaluuid beside it is the value
             * ElemeterListBean.terminaluuid can be matched against.
             */
            private int terminaltype;

            public String getTerminalno() {
                return terminalno;
            }

            public void setTerminalno(String terminalno) {
                this.terminalno = terminalno;
            }

            public int getTerminaltype() {
                return terminaltype;
            }

            public void setTerminaltype(int terminaltype) {
                this.terminaltype = terminaltype;
            }

            public String getTerminaluuid() {
                return terminaluuid;
            }

            public void setTerminaluuid(String terminaluuid) {
                this.terminaluuid = terminaluuid;
            }
        }
    }
}
