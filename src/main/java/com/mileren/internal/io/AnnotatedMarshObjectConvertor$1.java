/*
 * Empty package-private class with no fields or methods.
 */
package com.mileren.internal.io;

class AnnotatedMarshObjectConvertor$1 {

}
