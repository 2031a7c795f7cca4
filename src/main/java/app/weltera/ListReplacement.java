package app.weltera;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class ListReplacement {

  /**
   * Returns a new list in the same order. Each matching element becomes the same replacement
   * object, and empty input gives an empty list.
   */
  public static final <T> List<T> replaceMatching(
      List<? extends T> list, T replacement, Function1<? super T, Boolean> predicate) {
    return replaceMatchingImpl(list, replacement, predicate);
  }

  private static final <T> List<T> replaceMatchingImpl(
      List<? extends T> list, T replacement, Function1<? super T, Boolean> predicate) {
    Iterable<? extends T> items = list;
    // Sizes the list to the input size, using 10 only when the input is not a Collection.
    ArrayList<T> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
    for (T item : items) {
      result.add(predicate.invoke(item) ? replacement : item);
    }
    return result;
  }
}
