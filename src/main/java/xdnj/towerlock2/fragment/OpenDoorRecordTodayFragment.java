package xdnj.towerlock2.fragment;

/**
 * Open-door records of today (tab 0 of OpenDoorRecordActivity).
 */
public class OpenDoorRecordTodayFragment extends OpenDoorRecordPeriodFragment {

    @Override
    protected int period() {
        return 0;
    }
}
