// Stand-in for the host form platform (cannot be had here): only what the route plug-ins call.
package kd.bos.bill;

public enum OperationStatus {
    VIEW
}
