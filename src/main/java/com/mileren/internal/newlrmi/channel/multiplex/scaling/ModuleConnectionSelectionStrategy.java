/*
 * Gives selection modules access to the scaling strategy that owns them. getOwner returns null
 * until that owner's constructor calls setOwner.
 */
package com.mileren.internal.newlrmi.channel.multiplex.scaling;

public abstract class ModuleConnectionSelectionStrategy implements IConnectionSelectionStrategy {
    private SelectionModuleScalingStrategy _selectionModuleScalingStrategy;

    public void setOwner(SelectionModuleScalingStrategy selectionModuleScalingStrategy) {
        this._selectionModuleScalingStrategy = selectionModuleScalingStrategy;
    }

    protected SelectionModuleScalingStrategy getOwner() {
        return this._selectionModuleScalingStrategy;
    }
}
