/*
 * Tree node for a product category that Android can pass as a Parcelable. Each node holds its id,
 * names, level, parent id and weight plus a child list, and parceling recurses through the
 * children with the same CREATOR. findDeplayNameById searches up to two levels below the node and
 * builds a dash-joined display path.
 */
package com.cynelix.core.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.common.proguard.ProguardKeepClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：类目 bean
 */
@ProguardKeepClass
public class Category implements Parcelable {
    public long categoryId;
    public String categoryName; // 类目page名字
    public String categoryDeplayName; // 展示名字
    public int level;
    public long parentId;
    public long weight;
    public List<Category> content = new ArrayList<>();

    public Category() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field in
     * one method but not the other shifts every later read.
     */
    protected Category(Parcel in) {
        categoryId = in.readLong();
        categoryName = in.readString();
        categoryDeplayName = in.readString();
        level = in.readInt();
        parentId = in.readLong();
        weight = in.readLong();
        content = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * Checks this node first, then each child followed by that child's own children, and returns
     * the first match. Example: root A with id 1, child B with id 2, grandchild C with id 3. Id 3
     * gives "A-B-C", id 2 gives "A-B", and an id found only deeper, or nowhere, gives "".
     */
    public String findDeplayNameById(long id) {
        if (categoryId == id) {
            return categoryDeplayName;
        }
        for (Category category : content) {
            if (category.categoryId == id) {
                return categoryDeplayName + "-" + category.categoryDeplayName;
            } else {
                //找第三层
                for (Category category1 : category.content) {
                    if (category1.categoryId == id) {
                        return categoryDeplayName + "-" + category.categoryDeplayName + "-" + category1.categoryDeplayName;
                    }
                }
            }
        }
        return "";
    }

    @Override
    public String toString() {
        return "Category{" +
                "categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", categoryDeplayName='" + categoryDeplayName + '\'' +
                ", level=" + level +
                ", parentId=" + parentId +
                ", weight=" + weight +
                ", content=" + content +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryId);
        dest.writeString(categoryName);
        dest.writeString(categoryDeplayName);
        dest.writeInt(level);
        dest.writeLong(parentId);
        dest.writeLong(weight);
        dest.writeTypedList(content);
    }
}
