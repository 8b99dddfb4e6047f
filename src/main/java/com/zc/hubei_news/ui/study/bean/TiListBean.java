/*
 * One question as it moves from the server reply to a question fragment's arguments. It is
 * Serializable for the reply and Parcelable so a fragment can take it through a Bundle.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. A new field must therefore be placed at the same spot in both. Options and keys
 * travel through writeSerializable, which needs OptionsBean and RightKeyBean to be Serializable.
 */
package com.zc.hubei_news.ui.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question: type 1 single choice, 2 multiple choice, 3 fill in; once the sheet is answered
 * (endAnswer) the user's answer (selfKey) and the right one (rightKey) are sent along.
 */
public class TiListBean implements Serializable, Parcelable {
    private int subjectId;
    private String title;
    private int type;
    private List<OptionsBean> options;
    private boolean endAnswer;
    private RightKeyBean rightKey;
    private RightKeyBean selfKey;

    public TiListBean() {
    }

    @SuppressWarnings("unchecked")
    protected TiListBean(Parcel in) {
        subjectId = in.readInt();
        title = in.readString();
        type = in.readInt();
        // Comes back as the ArrayList copy written in writeToParcel, or as null. The cast is
        // unchecked, hence the suppression above.
        options = (List<OptionsBean>) in.readSerializable();
        // A boolean travels as an int: 1 reads as true and any other value as false.
        endAnswer = in.readInt() == 1;
        rightKey = (RightKeyBean) in.readSerializable();
        selfKey = (RightKeyBean) in.readSerializable();
    }

    /**
     * Required by Parcelable. Bundle.getParcelable uses it to rebuild the bean through the Parcel
     * constructor.
     */
    public static final Creator<TiListBean> CREATOR = new Creator<TiListBean>() {
        @Override
        public TiListBean createFromParcel(Parcel in) {
            return new TiListBean(in);
        }

        @Override
        public TiListBean[] newArray(int size) {
            return new TiListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subjectId);
        dest.writeString(title);
        dest.writeInt(type);
        // The list is copied into an ArrayList because writeSerializable needs a Serializable and
        // the List interface is not one. A null list is written as null.
        dest.writeSerializable(options == null ? null : new ArrayList<>(options));
        dest.writeInt(endAnswer ? 1 : 0);
        dest.writeSerializable(rightKey);
        dest.writeSerializable(selfKey);
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public boolean isEndAnswer() {
        return endAnswer;
    }

    public void setEndAnswer(boolean endAnswer) {
        this.endAnswer = endAnswer;
    }

    public RightKeyBean getRightKey() {
        return rightKey;
    }

    public void setRightKey(RightKeyBean rightKey) {
        this.rightKey = rightKey;
    }

    public RightKeyBean getSelfKey() {
        return selfKey;
    }

    public void setSelfKey(RightKeyBean selfKey) {
        this.selfKey = selfKey;
    }
}
