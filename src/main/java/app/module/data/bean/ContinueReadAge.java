/*
 * An empty data class with no fields or behaviour of its own.
 */
package app.module.data.bean;

public class ContinueReadAge {
}
