/*
 * Parcelable holder for eight string fields. writeToParcel and the Parcel constructor must read
 * and write the fields in the same order, and CREATOR rebuilds instances through that constructor.
 * A field added to the class has to be added in the same position in both methods.
 */
package xdnj.towerlock2.home;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanLockEntity implements Parcelable {
	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order (bKey, nKey, authCode, resultCode, lockType, ewmContext, resultMsg,
		// authResult) must match the read order in the Parcel constructor.
		dest.writeString(this.bKey);
		dest.writeString(this.nKey);
		dest.writeString(this.authCode);
		dest.writeString(this.resultCode);
		dest.writeString(this.lockType);
		dest.writeString(this.ewmContext);
		dest.writeString(this.resultMsg);
		dest.writeString(this.authResult);
	}

	public ScanLockEntity() {
	}

	/**
	 * Reads the strings back in the order writeToParcel wrote them; a mismatch would put values
	 * into the wrong fields.
	 */
	protected ScanLockEntity(Parcel in) {
		this.bKey = in.readString();
		this.nKey = in.readString();
		this.authCode = in.readString();
		this.resultCode = in.readString();
		this.lockType = in.readString();
		this.ewmContext = in.readString();
		this.resultMsg = in.readString();
		this.authResult = in.readString();
	}

	/**
	 * Android uses CREATOR to rebuild instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<ScanLockEntity> CREATOR = new Parcelable.Creator<ScanLockEntity>() {
		@Override
		public ScanLockEntity createFromParcel(Parcel source) {
			return new ScanLockEntity(source);
		}

		@Override
		public ScanLockEntity[] newArray(int size) {
			return new ScanLockEntity[size];
		}
	};

	public String getAuthResult() {
		return authResult;
	}

	public void setAuthResult(String authResult) {
		this.authResult = authResult;
	}

	/**
	 * Each field is written with writeString, so null values survive a round trip through a
	 * Parcel.
	 */
	private String bKey;
	private String nKey;
	private String authCode;
	private String resultCode;
	private String lockType;
	private String ewmContext;
	private String resultMsg;
	private String authResult;

	public String getBKey() {
		return bKey;
	}

	public void setBKey(String bKey) {
		this.bKey = bKey;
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

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getLockType() {
		return lockType;
	}

	public void setLockType(String lockType) {
		this.lockType = lockType;
	}

	public String getEwmContext() {
		return ewmContext;
	}

	public void setEwmContext(String ewmContext) {
		this.ewmContext = ewmContext;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}
