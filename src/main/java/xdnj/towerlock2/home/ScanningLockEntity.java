/*
 * Parcelable holder for a result code, a message, and three strings for a key, an auth code and a
 * lock type. The Parcel constructor reads the fields in the same order writeToParcel writes them,
 * and CREATOR builds instances through that constructor. The result code is a nullable Integer, so
 * it goes through writeValue and readValue rather than the int methods.
 */
package xdnj.towerlock2.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanningLockEntity implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue writes a type marker before the value, so a null resultCode can be written
		// and read back.
		dest.writeValue(this.resultCode);
		dest.writeString(this.resultMsg);
		dest.writeString(this.nKey);
		dest.writeString(this.authCode);
		dest.writeString(this.lockType);
	}

	public ScanningLockEntity() {
	}

	protected ScanningLockEntity(Parcel in) {
		// readValue returns Object, so the result is cast back to Integer; a null that was written
		// comes back as null.
		this.resultCode = (Integer) in.readValue(Integer.class.getClassLoader());
		this.resultMsg = in.readString();
		this.nKey = in.readString();
		this.authCode = in.readString();
		this.lockType = in.readString();
	}

	public static final Parcelable.Creator<ScanningLockEntity> CREATOR = new Parcelable.Creator<ScanningLockEntity>() {
		@Override
		public ScanningLockEntity createFromParcel(Parcel source) {
			return new ScanningLockEntity(source);
		}

		@Override
		public ScanningLockEntity[] newArray(int size) {
			return new ScanningLockEntity[size];
		}
	};

	/**
	 * Stored as Integer rather than int, so "no code" can be represented as null.
	 */
	private Integer resultCode;
	private String resultMsg;
	private String nKey;
	private String authCode;
	private String lockType;

	public Integer getResultCode() {
		return resultCode;
	}

	public void setResultCode(Integer resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getNKey() {
		return nKey;
	}

	public void setNKey(String nKey) {
		this.nKey = nKey;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getLockType() {
		return lockType;
	}

	public void setLockType(String lockType) {
		this.lockType = lockType;
	}
}
