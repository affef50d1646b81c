/*
 * Holds two heartbeat report intervals as ints, one for normal operation and one for low battery,
 * and carries them through an Android Parcel. writeToParcel writes the normal interval and then
 * the low one, and the Parcel constructor reads them back in that order.
 */
package xdnj.towerlock2.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EchointervalBean implements Parcelable {

    int normalechointerval;//心跳回报正常时间间隔
    int lowechointerval;//低电心跳回报正常时间间隔

    public int getNormalechointerval() {
        return normalechointerval;
    }

    public void setNormalechointerval(int normalechointerval) {
        this.normalechointerval = normalechointerval;
    }

    public int getLowechointerval() {
        return lowechointerval;
    }

    public void setLowechointerval(int lowechointerval) {
        this.lowechointerval = lowechointerval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * If these two writes were swapped without swapping the reads in the Parcel constructor, the
     * receiving side would get the two intervals exchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.normalechointerval);
        dest.writeInt(this.lowechointerval);
    }

    public EchointervalBean() {
    }

    /**
     * Both fields are ints, so a Parcel written by a matching writeToParcel holds exactly two
     * values here.
     */
    protected EchointervalBean(Parcel in) {
        this.normalechointerval = in.readInt();
        this.lowechointerval = in.readInt();
    }

    public static final Parcelable.Creator<EchointervalBean> CREATOR = new Parcelable.Creator<EchointervalBean>() {
        @Override
        public EchointervalBean createFromParcel(Parcel source) {
            return new EchointervalBean(source);
        }

        @Override
        public EchointervalBean[] newArray(int size) {
            return new EchointervalBean[size];
        }
    };
}
