package com.mileren.start;

public enum ProductType {
    MileRen,
    /** the analytics edition */
    InsightEdge
}
