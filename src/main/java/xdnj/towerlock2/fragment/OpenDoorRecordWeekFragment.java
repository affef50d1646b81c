package xdnj.towerlock2.fragment;

/**
 * Open-door records of the last 7 days (tab 1 of OpenDoorRecordActivity).
 */
public class OpenDoorRecordWeekFragment extends OpenDoorRecordPeriodFragment {

    @Override
    protected int period() {
        return 1;
    }
}
