package app.mapping2;

// Lets the observers' internal.Intrinsics calls reach Kotlin's kotlin.jvm.internal.Intrinsics.
final class internal {
  static final class Intrinsics {
    static void checkNotNullParameter(Object value, String name) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
  }
}
