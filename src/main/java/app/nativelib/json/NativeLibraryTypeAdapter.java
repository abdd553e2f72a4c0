/*
 * Reads one JSON object into a NativeLibraryInfo made of arch, libraryName and buildId, and skips
 * any other keys. All three fields are required. If any are absent, one IllegalStateException
 * names them all once the object has been closed.
 */
package app.nativelib.json;

import android.util.JsonReader;

import java.io.IOException;

import org.apache.commons.lang3.function.FailableIntToLongFunction;
import org.apache.commons.lang3.function.FailableToLongFunction;

import jsonparse.JsonAdapters;
import jsontypes.JsonTypeAdapter;
import libraryinfo.NativeLibraryInfo;
import app.text.StringConcat;

/**
 * Reads a {@link NativeLibraryInfo} from JSON.
 */
public final class NativeLibraryTypeAdapter implements JsonAdapters.JsonReaderAdapter, FailableIntToLongFunction, FailableToLongFunction {

  @Override
  public final long applyAsLong(int i) {
    return FailableIntToLongFunction.b(i);
  }

  @Override
  public Object read(JsonReader reader) throws IOException {
    JsonTypeAdapter adapter = JsonAdapters.adapter;
    // beginObject throws unless the next token starts an object, and endObject below expects every
    // member to have been consumed.
    reader.beginObject();
    String arch = null;
    String libraryName = null;
    String buildId = null;

    // Keys may come in any order; if a key repeats, its last value wins.
    while (reader.hasNext()) {
      String nextName = reader.nextName();
      switch (nextName) {
        case "buildId":
          // A JSON number is accepted and read as its text, while a JSON null or a nested value
          // makes nextString throw.
          buildId = reader.nextString();
          if (buildId == null) {
            throw new NullPointerException("Null buildId");
          }
          break;
        case "arch":
          arch = reader.nextString();
          if (arch == null) {
            throw new NullPointerException("Null arch");
          }
          break;
        case "libraryName":
          libraryName = reader.nextString();
          if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
          }
          break;
        default:
          // Unknown keys are skipped whole, including nested objects or arrays.
          reader.skipValue();
          break;
      }
    }
    reader.endObject();

    // Missing names are appended in the order arch, libraryName, buildId; with only arch present,
    // the message is "Missing required properties: libraryName buildId".
    String missing = "";
    if (arch == null) {
      missing += " arch";
    }
    if (libraryName == null) {
      missing += " libraryName";
    }
    if (buildId == null) {
      missing = StringConcat.concat(missing, " buildId");
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }

    return new NativeLibraryInfo(
        arch,
        libraryName,
        buildId
    );
  }

  @Override
  public final long applyAsLong(Object o) {
    return FailableToLongFunction.a(o);
  }
}
