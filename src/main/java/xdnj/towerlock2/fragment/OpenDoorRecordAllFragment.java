package xdnj.towerlock2.fragment;

/**
 * Open-door records of all (tab 3 of OpenDoorRecordActivity).
 */
public class OpenDoorRecordAllFragment extends OpenDoorRecordPeriodFragment {

    @Override
    protected int period() {
        return 3;
    }
}
