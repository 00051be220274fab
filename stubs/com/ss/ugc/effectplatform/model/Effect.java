// Stand-in for the effect platform effect model: its fields, kept as public fields, parcelled by the app's EffectParcelizer.
package com.ss.ugc.effectplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlefen.EffectParcelizer;

import java.util.List;

public class Effect implements Parcelable {

    private static final EffectParcelizer PARCELIZER = new EffectParcelizer();

    public static final Creator<Effect> CREATOR = new Creator<Effect>() {
        @Override
        public Effect createFromParcel(Parcel parcel) {
            return PARCELIZER.read(parcel);
        }

        @Override
        public Effect[] newArray(int size) {
            return new Effect[size];
        }
    };

    public String name;
    public List<String> internalRequirements;
    public List<String> requirements_sec;
    public String hint;
    public String id;
    public String effect_id;
    public UrlModel file_url;
    public UrlModel icon_url;
    public UrlModel hint_icon;
    public UrlModel hint_file;
    public int hint_file_format;
    public List<String> internalType;
    public List<String> types_sec;
    public List<String> tags;
    public String tags_updated_at;
    public List<String> children;
    public List<Effect> child_effects;
    public String parent;
    public int effect_type;
    public int source;
    public String designer_id;
    public String designer_encrypted_id;
    public String device_platform;
    public String schema;
    public List<String> music;
    public String extra;
    public String sdk_extra;
    public String ad_raw_data;
    public String composer_params;
    public boolean is_busi;
    public String iop_id;
    public boolean is_iop;
    public String resource_id;
    public List<String> bind_ids;
    public long ptime;
    public String grade_key;
    public List<String> challenge;
    public List<String> composerPath;
    public String zipPath;
    public String unzipPath;
    public boolean isDownloaded;
    public String panel;
    public String searchType;
    public String recId;
    public String internalModelNames;
    public String model_names_sec;
    public String original_effect_id;
    public List<String> requirements;
    public List<String> types;
    public String model_names;

    public Effect(String name,
            List<String> internalRequirements,
            List<String> requirements_sec,
            String hint,
            String id,
            String effect_id,
            UrlModel file_url,
            UrlModel icon_url,
            UrlModel hint_icon,
            UrlModel hint_file,
            int hint_file_format,
            List<String> internalType,
            List<String> types_sec,
            List<String> tags,
            String tags_updated_at,
            List<String> children,
            List<Effect> child_effects,
            String parent,
            int effect_type,
            int source,
            String designer_id,
            String designer_encrypted_id,
            String device_platform,
            String schema,
            List<String> music,
            String extra,
            String sdk_extra,
            String ad_raw_data,
            String composer_params,
            boolean is_busi,
            String iop_id,
            boolean is_iop,
            String resource_id,
            List<String> bind_ids,
            long ptime,
            String grade_key,
            List<String> challenge,
            List<String> composerPath,
            String zipPath,
            String unzipPath,
            boolean isDownloaded,
            String panel,
            String searchType,
            String recId,
            String internalModelNames,
            String model_names_sec,
            String original_effect_id) {
        this.name = name;
        this.internalRequirements = internalRequirements;
        this.requirements_sec = requirements_sec;
        this.hint = hint;
        this.id = id;
        this.effect_id = effect_id;
        this.file_url = file_url;
        this.icon_url = icon_url;
        this.hint_icon = hint_icon;
        this.hint_file = hint_file;
        this.hint_file_format = hint_file_format;
        this.internalType = internalType;
        this.types_sec = types_sec;
        this.tags = tags;
        this.tags_updated_at = tags_updated_at;
        this.children = children;
        this.child_effects = child_effects;
        this.parent = parent;
        this.effect_type = effect_type;
        this.source = source;
        this.designer_id = designer_id;
        this.designer_encrypted_id = designer_encrypted_id;
        this.device_platform = device_platform;
        this.schema = schema;
        this.music = music;
        this.extra = extra;
        this.sdk_extra = sdk_extra;
        this.ad_raw_data = ad_raw_data;
        this.composer_params = composer_params;
        this.is_busi = is_busi;
        this.iop_id = iop_id;
        this.is_iop = is_iop;
        this.resource_id = resource_id;
        this.bind_ids = bind_ids;
        this.ptime = ptime;
        this.grade_key = grade_key;
        this.challenge = challenge;
        this.composerPath = composerPath;
        this.zipPath = zipPath;
        this.unzipPath = unzipPath;
        this.isDownloaded = isDownloaded;
        this.panel = panel;
        this.searchType = searchType;
        this.recId = recId;
        this.internalModelNames = internalModelNames;
        this.model_names_sec = model_names_sec;
        this.original_effect_id = original_effect_id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PARCELIZER.write(this, parcel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
