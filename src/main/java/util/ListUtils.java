package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Kotlin collection helpers (arrayListOf, firstOrNull, getOrNull, first, min, max, ...) under the names the decompiled code calls. */
public class ListUtils {

    public static <T> ArrayList<T> arrayListOf(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> ArrayList<T> toList(T[] items) {
        return arrayListOf(items);
    }

    public static <T> ArrayList<T> build(T[] items) {
        return arrayListOf(items);
    }

    public static <T> ArrayList<T> b(T[] items) {
        return arrayListOf(items);
    }

    public static <T> T firstOrNull(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T getOrNull(List<T> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** First element; throws NoSuchElementException for an empty list. */
    public static <T> T C(List<T> list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** Mutable copy of the collection. */
    public static <T> ArrayList<T> R(Collection<T> items) {
        return new ArrayList<>(items);
    }

    /** Smallest element; throws NoSuchElementException for an empty collection. */
    public static <T extends Comparable<? super T>> T K(Collection<T> items) {
        return Collections.min(items);
    }

    /** Largest element; throws NoSuchElementException for an empty collection. */
    public static <T extends Comparable<? super T>> T J(Collection<T> items) {
        return Collections.max(items);
    }

    /** Size of a collection, or 10 for any other iterable (the capacity guess of Kotlin's map). */
    public static int y(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }

    /** Thrown by an indexed loop whose index overflowed. */
    public static void x() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
