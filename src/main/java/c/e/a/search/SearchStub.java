/*
 * An empty class that declares no fields or methods and holds no state.
 */
package c.e.a.search;

public class SearchStub {
}
