/*
 * Carries one animal between screens as a Parcelable: writeToParcel writes the eight int fields in
 * a fixed order and CREATOR reads them back, in the same order, into a blank Animal.
 */
package app.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the animals table. Name, pictures and sound are resource ids from R. soundType comes
 * from the language join: 0 means the name is spoken by TTS, anything else plays soundResId.
 */
public class Animal implements Parcelable {
    /**
     * Each read must match writeToParcel's order; a field added in one place but not at the same
     * spot in the other shifts every later value into the wrong field.
     */
    public static final Parcelable.Creator<Animal> CREATOR = new Parcelable.Creator<Animal>() {
        @Override
        public Animal createFromParcel(Parcel in) {
            Animal animal = new Animal();
            animal.animalId = in.readInt();
            animal.nameResId = in.readInt();
            animal.imageResId = in.readInt();
            animal.image_thumbnail = in.readInt();
            animal.soundResId = in.readInt();
            animal.favoritesStatus = in.readInt();
            animal.speaker = in.readInt();
            animal.soundType = in.readInt();
            return animal;
        }

        @Override
        public Animal[] newArray(int size) {
            return new Animal[size];
        }
    };

    public int animalId;
    public int nameResId;
    public int imageResId;
    public int image_thumbnail;
    public int soundResId;
    public int favoritesStatus;
    public int speaker;
    public int soundType;

    public Animal() {
    }

    /**
     * Leaves animalId, favoritesStatus, speaker and soundType at 0, so such an Animal counts as a
     * TTS-spoken name.
     */
    public Animal(int nameResId, int imageResId, int image_thumbnail, int soundResId) {
        this.nameResId = nameResId;
        this.imageResId = imageResId;
        this.image_thumbnail = image_thumbnail;
        this.soundResId = soundResId;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(animalId);
        out.writeInt(nameResId);
        out.writeInt(imageResId);
        out.writeInt(image_thumbnail);
        out.writeInt(soundResId);
        out.writeInt(favoritesStatus);
        out.writeInt(speaker);
        out.writeInt(soundType);
    }
}
