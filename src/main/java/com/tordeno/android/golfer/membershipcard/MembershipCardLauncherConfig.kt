/*
 * Turns a positional list of strings into membership-card display settings and carries that list
 * between Android components as a Parcelable. Construction runs the init block, which hands the
 * list to parseConfig. parseConfig reads indices 0 to 6 in order and converts each one into the
 * matching mutable property. Only the raw list is parcelled, so the receiving side parses it
 * again, and IdentifierType maps the string at index 1 to a kind of card identifier.
 */
package com.tordeno.android.golfer.membershipcard

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.tordeno.android.util.LauncherFactoryConfig

/**
 * Equality, hashing and copy from the data class cover only configArray, so two configs with the
 * same list compare equal even if their properties were changed afterwards.
 */
data class MembershipCardLauncherConfig(
    val configArray: ArrayList<String>,
) : LauncherFactoryConfig, Parcelable {
    var style: String? = null
    var identifierType: IdentifierType? = null
    /**
     * This WHITE default survives only when parseConfig throws before it reaches index 2;
     * otherwise init replaces it with the parsed color or with null.
     */
    var backgroundColor: Int? = Color.WHITE
    var clubLogoImageName: String? = null
    var barcodeType: String? = null
    var textColor: Int? = Color.BLACK
    var enableLiveDate: Boolean? = false

    /**
     * This runs after the property initialisers above, so a list too short to reach an index
     * replaces that default with null. For example, a 2-entry list leaves backgroundColor null,
     * not Color.WHITE.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        parseConfig(configArray as ArrayList<Any>)
    }

    enum class IdentifierType(val value: String) {
        MEMBER_NUMBER("memberNumber"),
        EXTERNAL_ID("externalId"),
        EXTERNAL_ID_2("externalId2")
        ;

        companion object {
            /**
             * Matching is exact and case-sensitive, so any other string, such as "MemberNumber",
             * yields null and leaves identifierType null.
             */
            fun getType(value: String) = when (value) {
                MEMBER_NUMBER.value -> MEMBER_NUMBER
                EXTERNAL_ID.value -> EXTERNAL_ID
                EXTERNAL_ID_2.value -> EXTERNAL_ID_2
                else -> null
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MembershipCardLauncherConfig> {
        /**
         * Rebuilds through the primary constructor, so the init block parses the list again on the
         * receiving side.
         */
        override fun createFromParcel(parcel: Parcel) =
            MembershipCardLauncherConfig(parcel.createStringArrayList()!!)

        override fun newArray(size: Int) = arrayOfNulls<MembershipCardLauncherConfig?>(size)
    }

    override fun parseConfig(configs: ArrayList<Any>) {
        // Fields are assigned in index order, so a failure at one index keeps every earlier parsed
        // value and leaves every later field at its initializer; for example, an unreadable color
        // at index 2 keeps style and identifierType, while textColor stays Color.BLACK.
        try {
            val identifierTypeTransformer = { str: String -> IdentifierType.getType(str) }
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything it cannot read, which the catch below absorbs.
            val colorTransformer = { str: String -> Color.parseColor(str) }
            // Only "true", in any letter case, gives true; "yes" or "1" give false.
            val booleanTransformer = { str: String -> str.toBoolean() }
            this.style = when (0) {
                in configs.indices -> when (configs[0]) {
                    is String -> configs[0] as String
                    else -> throw Exception("Bad data")
                }
                else -> null
            }
            this.identifierType = when (1) {
                in configs.indices -> when (configs[1]) {
                    is String -> identifierTypeTransformer(configs[1] as String)
                    else -> throw Exception("Bad data")
                }
                else -> null
            }
            this.backgroundColor = when (2) {
                in configs.indices -> when (configs[2]) {
                    is String -> colorTransformer(configs[2] as String)
                    else -> throw Exception("Bad data")
                }
                else -> null
            }
            this.clubLogoImageName = when (3) {
                in configs.indices -> when (configs[3]) {
                    is String -> configs[3] as String
                    else -> throw Exception("Bad data")
                }
                else -> null
            }
            this.barcodeType = when (4) {
                in configs.indices -> when (configs[4]) {
                    is String -> configs[4] as String
                    else -> throw Exception("Bad data")
                }
                else -> null
            }
            this.textColor = when (5) {
                in configs.indices -> when (configs[5]) {
                    is String -> colorTransformer(configs[5] as String)
                    else -> throw Exception("Bad data")
                }
                else -> null
            }
            this.enableLiveDate = when (6) {
                in configs.indices -> when (configs[6]) {
                    is String -> booleanTransformer(configs[6] as String)
                    else -> throw Exception("Bad data")
                }
                else -> null
            }
        } catch (e: Exception) {
            // The failure is only logged, so construction still succeeds with a partly parsed
            // config.
            e.printStackTrace()
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the raw list is written, so values set on the var properties after construction are
        // not carried across the parcel.
        parcel.writeStringList(this.configArray)
    }
}
