/*
 * Creation extras that start as a copy of another set. The no-argument form starts from Empty.
 */
package app.viewmodel

class MutableCreationExtras : CreationExtras {

    constructor() : this(CreationExtras.Empty)
    constructor(initialExtras: CreationExtras) : super() {
        // Copies the entries, so later changes to initialExtras are not seen here.
        map.putAll(initialExtras.map)
    }
}
