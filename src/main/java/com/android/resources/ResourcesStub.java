/*
 * Declares no members; only its type name can be referenced.
 */
package com.android.resources;

public final class ResourcesStub {
}
