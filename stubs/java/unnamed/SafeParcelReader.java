// Stand-in for the safe-parcel reader of SafeParcelWriter's field format. A field of no bytes
// reads as null; a field or object that runs past the end of what holds it throws ParseException.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

public class SafeParcelReader {

  public static class ParseException extends RuntimeException {
    public ParseException(String message, Parcel parcel) {
      super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
  }

  public static int readHeader(Parcel in) {
    return in.readInt();
  }

  /**
   * Here the whole header is the id. The library's reader takes the id from the low 16 bits, and
   * reads a size int only when the high 16 bits are all set; otherwise those bits are the size.
   */
  public static int getFieldId(int header) {
    return header;
  }

  /** Reads the field's byte length and returns where the field ends. */
  private static int fieldEnd(Parcel in, int header) {
    int size = in.readInt();
    int start = in.dataPosition();
    if (size < 0 || start + size > in.dataSize()) {
      throw new ParseException("Field " + getFieldId(header) + " runs past the end, size=" + size, in);
    }
    return start + size;
  }

  private static <T> T readField(Parcel in, int header, Function<Parcel, T> reader) {
    int end = fieldEnd(in, header);
    T value = in.dataPosition() == end ? null : reader.apply(in);
    in.setDataPosition(end);
    return value;
  }

  /** Checks the object header and returns where the object's fields end. */
  public static int validateObjectHeader(Parcel in) {
    int header = readHeader(in);
    if (getFieldId(header) != SafeParcelWriter.OBJECT_HEADER) {
      throw new ParseException("Expected object header, got field " + getFieldId(header), in);
    }
    return fieldEnd(in, header);
  }

  public static void skipUnknownField(Parcel in, int header) {
    in.setDataPosition(fieldEnd(in, header));
  }

  public static int readInt(Parcel in, int header) {
    return readField(in, header, Parcel::readInt);
  }

  public static boolean readBoolean(Parcel in, int header) {
    return readInt(in, header) != 0;
  }

  public static Long readLongObject(Parcel in, int header) {
    return readField(in, header, Parcel::readLong);
  }

  public static String createString(Parcel in, int header) {
    return readField(in, header, Parcel::readString);
  }

  public static ArrayList<String> createStringList(Parcel in, int header) {
    return readField(in, header, Parcel::createStringArrayList);
  }

  public static <T extends Parcelable> T createParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
    return readField(in, header, creator::createFromParcel);
  }

  public static <T extends Parcelable> ArrayList<T> createTypedList(Parcel in, int header,
      final Parcelable.Creator<T> creator) {
    return readField(in, header, p -> {
      int count = p.readInt();
      ArrayList<T> values = new ArrayList<>(count);
      for (int i = 0; i < count; i++) {
        values.add(p.readInt() == 0 ? null : creator.createFromParcel(p));
      }
      return values;
    });
  }
}
