/*
 * Adds no fields; this descriptor holds only what the base constructor reads from the source
 * object.
 */
package com.mileren.admin.ui.grid.descriptor;

public class TransactionServiceDescriptor extends PUServiceDescriptor {
	
	public TransactionServiceDescriptor(Object transactionDescriptiorObject) throws Exception {
		super(transactionDescriptiorObject);
	}
}
