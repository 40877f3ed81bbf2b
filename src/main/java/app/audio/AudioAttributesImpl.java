package app.audio;

/**
 * The interface that AudioAttributesWrapper implements; it declares no methods of its own.
 */
public interface AudioAttributesImpl {
}
