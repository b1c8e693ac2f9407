/*
 * Contact record stored in Realm that also travels between screens as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order and types, so any new
 * field must be added to both. equals and hashCode use only four identity fields. Select state,
 * the timestamps, the repeat flag and the avatar therefore never affect matching.
 */
package com.belbenix.iwsn.h5l.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

import java.util.Objects;

/**
 * One contact that can place a simulated call. Stored in contact_person.realm and passed to the
 * call screens as the "recommendBean" extra.
 */
public class RecommendBean extends RealmObject implements Parcelable {
    /**
     * "family", "colleague", "friend" or "custom".
     */
    private String relation;
    private String nickName;
    private String phoneNumber;
    /**
     * "phone" or "weChat".
     */
    private String callType;
    private boolean isSelect;
    /**
     * Both timestamps are milliseconds from System.currentTimeMillis when the fragment creates a
     * row. The WeChat list sorts on updateTime, newest first.
     */
    private long createTime;
    private long updateTime;
    private boolean isRepeat;
    /**
     * Index into CommonUtil.localImg, used by WeChat contacts.
     */
    private int customAvatar;

    public RecommendBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, a select byte, two longs, a
     * repeat byte, then the avatar int. Any mismatch would shift every later field.
     */
    protected RecommendBean(Parcel in) {
        relation = in.readString();
        nickName = in.readString();
        phoneNumber = in.readString();
        callType = in.readString();
        // Booleans travel as a single byte, 1 for true and 0 for false.
        isSelect = in.readByte() != 0;
        createTime = in.readLong();
        updateTime = in.readLong();
        isRepeat = in.readByte() != 0;
        customAvatar = in.readInt();
    }

    /**
     * getParcelableExtra uses this to rebuild the bean on the receiving screen.
     */
    public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
        @Override
        public RecommendBean createFromParcel(Parcel in) {
            return new RecommendBean(in);
        }

        @Override
        public RecommendBean[] newArray(int size) {
            return new RecommendBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(relation);
        dest.writeString(nickName);
        dest.writeString(phoneNumber);
        dest.writeString(callType);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeByte((byte) (isRepeat ? 1 : 0));
        dest.writeInt(customAvatar);
    }

    /**
     * A contact is identified by callType, relation, nickName and phoneNumber, so a detached copy
     * matches its stored row in indexOf and contains.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecommendBean)) return false;
        RecommendBean that = (RecommendBean) o;
        // Objects.equals counts two nulls as equal. Two rows that both lack a phone number can
        // still match.
        return Objects.equals(callType, that.callType) && Objects.equals(relation, that.relation)
                && Objects.equals(nickName, that.nickName) && Objects.equals(phoneNumber, that.phoneNumber);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so hash-based collections stay
        // consistent. For example, two beans that differ only in isSelect hash the same and
        // compare equal.
        return Objects.hash(callType, relation, nickName, phoneNumber);
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean isRepeat) {
        this.isRepeat = isRepeat;
    }

    public int getCustomAvatar() {
        return customAvatar;
    }

    public void setCustomAvatar(int customAvatar) {
        this.customAvatar = customAvatar;
    }
}
