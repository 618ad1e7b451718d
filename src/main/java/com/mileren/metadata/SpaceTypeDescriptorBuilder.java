/*
 * Collects a type name and an optional id property name, and create packs them into a descriptor;
 * idProperty returns the builder so that calls can be chained.
 */
package com.mileren.metadata;

import com.mileren.internal.metadata.ITypeDesc;

import java.io.Serializable;

/**
 * Builds the descriptor of a document type.
 */
public class SpaceTypeDescriptorBuilder {

	private final String typeName;
	/**
	 * Stays null when idProperty is never called, and a later call replaces an earlier value.
	 */
	private String idPropertyName;

	public SpaceTypeDescriptorBuilder(String typeName) {
		this.typeName = typeName;
	}

	public SpaceTypeDescriptorBuilder idProperty(String propertyName) {
		this.idPropertyName = propertyName;
		return this;
	}

	public SpaceTypeDescriptor create() {
		return new DocumentTypeDesc(typeName, idPropertyName);
	}

	/**
	 * Holds the two values fixed at create time, so later builder calls leave an existing
	 * descriptor unchanged.
	 */
	private static class DocumentTypeDesc implements ITypeDesc, Serializable {
		private static final long serialVersionUID = 1L;

		private final String typeName;
		private final String idPropertyName;

		DocumentTypeDesc(String typeName, String idPropertyName) {
			this.typeName = typeName;
			this.idPropertyName = idPropertyName;
		}

		public String getTypeName() {
			return typeName;
		}

		public String getIdPropertyName() {
			return idPropertyName;
		}
	}
}
