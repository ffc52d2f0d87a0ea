/*
 * Describes a clothes category that can nest sub-categories in children, and moves between Android
 * components as a Parcelable. writeToParcel writes the three strings and then the child list, and
 * CREATOR reads them back in the same order, rebuilding the whole tree recursively.
 */
package com.lannetia.consumer.pojo.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：衣物分类，一级分类的children为其子分类；按id、name、repr_img_url、children的顺序序列化
 */
public class ClothesClassification implements Parcelable {

	private String id;
	private String name;
	private String repr_img_url;
	private List<ClothesClassification> children;

	public List<ClothesClassification> getChildren() {
		return children;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getRepr_img_url() {
		return repr_img_url;
	}

	public void setChildren(List<ClothesClassification> children) {
		this.children = children;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRepr_img_url(String repr_img_url) {
		this.repr_img_url = repr_img_url;
	}

	public static final Parcelable.Creator<ClothesClassification> CREATOR = new Creator<ClothesClassification>() {

		@Override
		public ClothesClassification createFromParcel(Parcel source) {
			ClothesClassification classification = new ClothesClassification();
			classification.setId(source.readString());
			classification.setName(source.readString());
			classification.setRepr_img_url(source.readString());
			// Passing CREATOR itself makes each sub-category be read the same way; a null list
			// written by writeTypedList comes back as null, not as an empty list.
			classification.setChildren(source.createTypedArrayList(CREATOR));
			return classification;
		}

		@Override
		public ClothesClassification[] newArray(int size) {
			return new ClothesClassification[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match createFromParcel exactly, since a Parcel holds values only by
		// position; swapping two writes would put one field's text into another.
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.repr_img_url);
		dest.writeTypedList(this.children);
	}

}
