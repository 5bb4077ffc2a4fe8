package com.ap.gadapplication;

/**
 * A vehicle, named only by BillingAdapter's listener interface.
 */
public class VehiclePojo {
}
