package xdnj.towerlock2.fragment;

/**
 * Open-door records of the last 30 days (tab 2 of OpenDoorRecordActivity).
 */
public class OpenDoorRecordMonthFragment extends OpenDoorRecordPeriodFragment {

    @Override
    protected int period() {
        return 2;
    }
}
