/*
 * Writes an Effect to a Parcel field by field and rebuilds it by reading in the same order, so
 * write and read form one format that must change together. write is a member extension on Effect,
 * so callers need an EffectParcelizer as receiver in scope. read passes most values to the Effect
 * constructor, then sets requirements, types and model_names, which write emits last. readObject
 * is the untyped entry point to read.
 */
package com.ixlefen

import android.os.Parcel
import android.os.Parcelable

import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.UrlModel

open class EffectParcelizer {

    /**
     * Field order here is the format: every write has a matching read at the same position in
     * read, and adding, removing or reordering one shifts every later value.
     */
    open fun Effect.write(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringList(internalRequirements)
        parcel.writeStringList(requirements_sec)
        parcel.writeString(hint)
        parcel.writeString(id)
        parcel.writeString(effect_id)
        // writeParcelable records each URL model's class before its contents, which is what lets
        // read recreate it with a class loader.
        parcel.writeParcelable(file_url, flags)
        parcel.writeParcelable(icon_url, flags)
        parcel.writeParcelable(hint_icon, flags)
        parcel.writeParcelable(hint_file, flags)
        parcel.writeInt(hint_file_format)
        parcel.writeStringList(internalType)
        parcel.writeStringList(types_sec)
        parcel.writeStringList(tags)
        parcel.writeString(tags_updated_at)
        parcel.writeStringList(children)
        // The child count goes first so read knows how many parcelables to take; two children
        // write 2 followed by two parcelables, and none writes just 0.
        parcel.writeInt(child_effects.size)
        for (effect in child_effects) {
            parcel.writeParcelable(effect, flags)
        }
        parcel.writeString(parent)
        parcel.writeInt(effect_type)
        parcel.writeInt(source)
        parcel.writeString(designer_id)
        parcel.writeString(designer_encrypted_id)
        parcel.writeString(device_platform)
        parcel.writeString(schema)
        parcel.writeStringList(music)
        parcel.writeString(extra)
        parcel.writeString(sdk_extra)
        parcel.writeString(ad_raw_data)
        parcel.writeString(composer_params)
        // Booleans travel as ints, 1 for true and 0 for false; read treats any value other than 1
        // as false.
        parcel.writeInt(if (is_busi) 1 else 0)
        parcel.writeString(iop_id)
        parcel.writeInt(if (is_iop) 1 else 0)
        parcel.writeString(resource_id)
        parcel.writeStringList(bind_ids)
        parcel.writeLong(ptime)
        parcel.writeString(grade_key)
        parcel.writeStringList(challenge)
        parcel.writeStringList(composerPath)
        parcel.writeString(zipPath)
        parcel.writeString(unzipPath)
        parcel.writeInt(if (isDownloaded) 1 else 0)
        parcel.writeString(panel)
        parcel.writeString(searchType)
        parcel.writeString(recId)
        parcel.writeString(internalModelNames)
        parcel.writeString(model_names_sec)
        parcel.writeString(original_effect_id)
        // These three are written last and read only after the Effect is constructed, so they must
        // stay at the end and in this order.
        parcel.writeStringList(requirements)
        parcel.writeStringList(types)
        parcel.writeString(model_names)
    }

    /**
     * Reads values in write's exact order. Most nullable strings become "" and the two internal
     * lists become empty lists, while the other lists and a few strings (parent, extra, recId and
     * the model name fields) are passed on as read, possibly null.
     */
    open fun read(parcel: Parcel): Effect {
        val effectName = parcel.readString()
        val internalRequirements = parcel.createStringArrayList()
        val requirementsSec = parcel.createStringArrayList()
        val hint = parcel.readString()
        val id = parcel.readString()
        val effectId = parcel.readString()
        // The Effect class loader lets the class names recorded by writeParcelable resolve to
        // UrlModel and Effect.
        val fileUrl = parcel.readParcelable<Parcelable>(Effect::class.java.classLoader) as UrlModel
        val iconUrl = parcel.readParcelable<Parcelable>(Effect::class.java.classLoader) as UrlModel
        val hintIcon = parcel.readParcelable<Parcelable>(Effect::class.java.classLoader) as UrlModel
        val hintFile = parcel.readParcelable<Parcelable>(Effect::class.java.classLoader) as UrlModel
        val hintFileFormat = parcel.readInt()
        val internalType = parcel.createStringArrayList()
        val typesSec = parcel.createStringArrayList()
        val tags = parcel.createStringArrayList()
        val tagsUpdateAt = parcel.readString()
        val children = parcel.createStringArrayList()
        val childEffectsSize = parcel.readInt()
        // Capacity comes from the count written by write; the loop then reads exactly that many
        // children, so a count of 0 leaves an empty list.
        val childEffects = ArrayList<Effect>(childEffectsSize)
        var i = 0
        while (i < childEffectsSize) {
            childEffects.add(parcel.readParcelable<Parcelable>(Effect::class.java.classLoader) as Effect)
            i++
        }
        val parent = parcel.readString()
        val effectType = parcel.readInt()
        val source = parcel.readInt()
        val designerId = parcel.readString()
        val designerEncryptedId = parcel.readString()
        val devicePlatformString = parcel.readString()
        val schema = parcel.readString()
        val music = parcel.createStringArrayList()
        val extra = parcel.readString()
        val sdkExtra = parcel.readString()
        val adRawData = parcel.readString()
        val composerParams = parcel.readString()
        val isBusi = parcel.readInt() == 1
        val iopId = parcel.readString()
        val isIop = parcel.readInt() == 1
        val resourceId = parcel.readString()
        val bindIds = parcel.createStringArrayList()
        val ptime = parcel.readLong()
        val gradeKey = parcel.readString()
        val challenge = parcel.createStringArrayList()
        val composerPath = parcel.createStringArrayList()
        val zipPath = parcel.readString()
        val unzipPath = parcel.readString()
        val isDownloaded = parcel.readInt() == 1
        val panel = parcel.readString()
        val searchType = parcel.readString()
        val recId = parcel.readString()
        val internalModelNames = parcel.readString()
        val modelNamesSec = parcel.readString()
        val originalEffectId = parcel.readString()

        // Arguments are positional and must follow Effect's parameter order; orEmpty turns a null
        // string into "", so a null hint arrives as an empty hint.
        val effect = Effect(
            effectName.orEmpty(),
            internalRequirements ?: ArrayList(),
            requirementsSec,
            hint.orEmpty(),
            id.orEmpty(),
            effectId.orEmpty(),
            fileUrl,
            iconUrl,
            hintIcon,
            hintFile,
            hintFileFormat,
            internalType ?: ArrayList(),
            typesSec,
            tags,
            tagsUpdateAt.orEmpty(),
            children,
            childEffects,
            parent,
            effectType,
            source,
            designerId.orEmpty(),
            designerEncryptedId.orEmpty(),
            devicePlatformString.orEmpty(),
            schema.orEmpty(),
            music,
            extra,
            sdkExtra.orEmpty(),
            adRawData.orEmpty(),
            composerParams.orEmpty(),
            isBusi,
            iopId.orEmpty(),
            isIop,
            resourceId.orEmpty(),
            bindIds,
            ptime,
            gradeKey.orEmpty(),
            challenge,
            composerPath,
            zipPath.orEmpty(),
            unzipPath.orEmpty(),
            isDownloaded,
            panel.orEmpty(),
            searchType.orEmpty(),
            recId,
            internalModelNames,
            modelNamesSec,
            originalEffectId
        )

        // Read after construction because write emitted requirements, types and model_names after
        // original_effect_id; a null list becomes an empty ArrayList.
        effect.requirements = parcel.createStringArrayList() ?: ArrayList()

        effect.types = parcel.createStringArrayList() ?: ArrayList()

        effect.model_names = parcel.readString()

        return effect
    }

    /**
     * Returns read's result typed as Any for callers that take an untyped object.
     */
    open fun readObject(parcel: Parcel): Any = read(parcel)
}
