/*
 * Maps a taxonomy concept and the linkrole it is shown under to an image key, and converts between
 * those keys and their string ids. forConcept picks a base constant by testing hypercube entry,
 * tuple kinds and placeholder items first, then the concept's item type. withValue and
 * withZeroValue then derive a variant by appending a suffix to the id and looking it up through
 * valueFor, keeping the same constant when no such variant exists. isWithValue and isWithZeroValue
 * classify constants by those same suffixes, so every variant id must end in the exact suffix its
 * base id gets.
 */
package com.cylavel.optitax.resource.image.api;

import com.cylavel.base.util.core.Strings;
import com.cylavel.optitax.taxonomy.api.CalculationalConcept;
import com.cylavel.optitax.taxonomy.api.Concept;
import com.cylavel.optitax.taxonomy.api.ConceptItemType;
import com.cylavel.optitax.taxonomy.api.Linkrole;
import com.cylavel.optitax.taxonomy.api.LinkroleType;
import com.cylavel.optitax.taxonomy.api.identifier.concept.RisikoIdentifier;

/**
 * Constants come in pairs or groups sharing an id prefix; the suffix-based lookups below depend on
 * the ids, not on the constant names.
 */
public enum ImageType
{
  CONCEPT("concept"),
  CONCEPT_WITH_VALUE("conceptWithValue"),

  ANY_TYPE_CONCEPT("anyType"),
  ANY_TYPE_WITH_VALUE("anyTypeWithValue"),

  ANY_TYPE_TUPLE("anyTypeTuple"),
  ANY_TYPE_TUPLE_WITH_VALUE("anyTypeTupleWithValue"),

  ANY_TYPE_TUPLE_EDITING_IN_TREE("anyTypeTupleEditingInTree"),
  ANY_TYPE_TUPLE_EDITING_IN_TREE_WITH_VALUE("anyTypeTupleEditingInTreeWithValue"),

  ANY_TYPE_TUPLE_SINGLE_OCCURRENCE("anyTypeTupleSingleOccurrence"),
  ANY_TYPE_TUPLE_SINGLE_OCCURRENCE_WITH_VALUE("anyTypeTupleSingleOccurrenceWithValue"),

  ANY_TYPE_TUPLE_INLINE("anyTypeTupleInline"),
  ANY_TYPE_TUPLE_INLINE_WITH_VALUE("anyTypeTupleInlineWithValue"),

  ANY_TYPE_PLACEHOLDER_TUPLE_SINGLE_CHOICE("anyTypePlaceholderTupleSingleChoice"),
  ANY_TYPE_PLACEHOLDER_TUPLE_SINGLE_CHOICE_WITH_VALUE("anyTypePlaceholderTupleSingleChoiceWithValue"),

  ANY_TYPE_PLACEHOLDER_TUPLE_MULTI_CHOICE("anyTypePlaceholderTupleMultiChoice"),
  ANY_TYPE_PLACEHOLDER_TUPLE_MULTI_CHOICE_WITH_VALUE("anyTypePlaceholderTupleMultiChoiceWithValue"),

  ANY_URI_ITEM_TYPE_CONCEPT("anyURIItemType"),
  ANY_URI_ITEM_TYPE_WITH_VALUE("anyURIItemTypeWithValue"),

  BOOLEAN_ITEM_TYPE_CONCEPT("booleanItemType"),
  BOOLEAN_ITEM_TYPE_WITH_VALUE("booleanItemTypeWithValue"),

  DATE_ITEM_TYPE_CONCEPT("dateItemType"),
  DATE_ITEM_TYPE_WITH_VALUE("dateItemTypeWithValue"),

  DECIMAL_ITEM_TYPE_CONCEPT("decimalItemType"),
  DECIMAL_ITEM_TYPE_WITH_VALUE("decimalItemTypeWithValue"),

  G_YEAR_ITEM_TYPE_CONCEPT("gYearItemType"),
  G_YEAR_ITEM_TYPE_WITH_VALUE("gYearItemTypeWithValue"),

  HYPERCUBE_ENTRY_CONCEPT("hypercubeEntry"),
  HYPERCUBE_ENTRY_WITH_VALUE("hypercubeEntryWithValue"),

  LANGUAGE_ITEM_TYPE_CONCEPT("languageItemType"),
  LANGUAGE_ITEM_TYPE_WITH_VALUE("languageItemTypeWithValue"),

  MONETARY_ITEM_TYPE_CONCEPT("monetaryItemType"),
  MONETARY_ITEM_TYPE_PARTIAL_CONCEPT("monetaryItemTypePartial"),
  MONETARY_ITEM_TYPE_AGGREGATE_CONCEPT("monetaryItemTypeAggregate"),
  MONETARY_ITEM_TYPE_AGGREGATE_PARTIAL_CONCEPT("monetaryItemTypeAggregatePartial"),

  MONETARY_ITEM_TYPE_WITH_VALUE("monetaryItemTypeWithValue"),
  MONETARY_ITEM_TYPE_PARTIAL_WITH_VALUE("monetaryItemTypePartialWithValue"),
  MONETARY_ITEM_TYPE_WITH_ZERO_VALUE("monetaryItemTypeWithZeroValue"),
  MONETARY_ITEM_TYPE_PARTIAL_WITH_ZERO_VALUE("monetaryItemTypePartialWithZeroValue"),
  MONETARY_ITEM_TYPE_AGGREGATE_WITH_VALUE("monetaryItemTypeAggregateWithValue"),
  MONETARY_ITEM_TYPE_AGGREGATE_WITH_ZERO_VALUE("monetaryItemTypeAggregateWithZeroValue"),
  MONETARY_ITEM_TYPE_AGGREGATE_PARTIAL_WITH_VALUE("monetaryItemTypeAggregatePartialWithValue"),
  MONETARY_ITEM_TYPE_AGGREGATE_PARTIAL_WITH_ZERO_VALUE("monetaryItemTypeAggregatePartialWithZeroValue"),

  STRING_ITEM_TYPE_CONCEPT("stringItemType"),
  STRING_ITEM_TYPE_WITH_VALUE("stringItemTypeWithValue"),
  STRING_ITEM_TYPE_TREE_CONCEPT("stringItemTypeTree"),
  STRING_ITEM_TYPE_TREE_WITH_VALUE("stringItemTypeTreeWithValue"),
  STRING_ITEM_TYPE_TREE_END_CONCEPT("stringItemTypeTreeEnd"),
  STRING_ITEM_TYPE_TREE_END_WITH_VALUE("stringItemTypeTreeEndWithValue"),

  INTEGER_ITEM_TYPE_CONCEPT("integerItemType"),
  INTEGER_ITEM_TYPE_WITH_VALUE("integerItemTypeWithValue"),
  INTEGER_ITEM_TYPE_WITH_ZERO_VALUE_CONCEPT("integerItemTypeWithZeroValue"),
  INTEGER_ITEM_TYPE_AGGREGATE_CONCEPT("integerItemTypeAggregate"),
  INTEGER_ITEM_TYPE_AGGREGATE_WITH_VALUE("integerItemTypeAggregateWithValue"),
  INTEGER_ITEM_TYPE_AGGREGATE_WITH_ZERO_VALUE_CONCEPT("integerItemTypeAggregateWithZeroValue"),

  PERCENT_ITEM_TYPE_CONCEPT("percentItemType"),
  PERCENT_ITEM_TYPE_WITH_VALUE("percentItemTypeWithValue"),
  PERCENT_ITEM_TYPE_WITH_ZERO_VALUE_CONCEPT("percentItemTypeWithZeroValue"),

  TEXT_BLOCK_ITEM_TYPE_CONCEPT("textBlockItemType"),
  TEXT_BLOCK_ITEM_TYPE_WITH_VALUE("textBlockItemTypeWithValue"),
  TREE_CHOICE_ITEM_TYPE_CONCEPT("treeChoice"),
  TREE_CHOICE_ITEM_TYPE_WITH_VALUE("treeChoiceWithValue"),
  TRUE_OR_NOTHING_ITEM_TYPE_CONCEPT("trueOrNothingItemType"),
  TRUE_OR_NOTHING_ITEM_TYPE_WITH_VALUE("trueOrNothingItemTypeWithValue"),
  PLACEHOLDER_ITEM("placeholderItem"),

  LINKROLE("linkrole");

  /**
   * "WithZeroValue" does not end in "WithValue", so a zero-value id is never reported by
   * isWithValue.
   */
  private static final String WITH_VALUE = "WithValue";
  private static final String WITH_ZERO_VALUE = "WithZeroValue";

  /**
   * Set once by the constructor; valueFor, the suffix tests and the variant lookups all read only
   * this id.
   */
  private String typeId;

  private ImageType(String typeId)
  {
    this.typeId = typeId;
  }

  /**
   * Linear scan over all constants; yields null for an unknown key and, because
   * String.equals(null) is false, also for a null key.
   */
  public static ImageType valueFor(String key)
  {
    for (ImageType type : values())
    {
      if (type.typeId.equals(key))
      {
        return type;
      }
    }
    return null;
  }

  public String getTypeId()
  {
    return typeId;
  }

  /**
   * Pure suffix test on the id: "monetaryItemTypeWithValue" gives true,
   * "monetaryItemTypeWithZeroValue" gives false.
   */
  public boolean isWithValue()
  {
    return getTypeId().endsWith(WITH_VALUE);
  }

  /**
   * Goes by the id, not the constant name: INTEGER_ITEM_TYPE_WITH_ZERO_VALUE_CONCEPT has id
   * "integerItemTypeWithZeroValue" and so returns true.
   */
  public boolean isWithZeroValue()
  {
    return getTypeId().endsWith(WITH_ZERO_VALUE);
  }

  /**
   * The order of the checks decides the result: a hypercube entry point wins over being a tuple,
   * tuples and placeholder items return before the item type is looked at, and the concept and
   * linkrole must be non-null because both are dereferenced.
   */
  public static ImageType forConcept(Concept concept, Linkrole linkrole)
  {
    if (concept.isHypercubeEntryPoint())
    {
      return HYPERCUBE_ENTRY_CONCEPT;
    }
    else if (concept.isTuple())
    {
      // Placeholder tuples are split only by single versus multi choice; none of the later tuple
      // rules apply to them.
      if (concept.isPlaceholderTuple())
      {
        if (concept.isSingleChoice())
        {
          return ANY_TYPE_PLACEHOLDER_TUPLE_SINGLE_CHOICE;
        }
        else
        {
          return ANY_TYPE_PLACEHOLDER_TUPLE_MULTI_CHOICE;
        }
      }
      else if (concept.isDivideTuple())
      {
        return ANY_TYPE_TUPLE;
      }
      else if (1 == concept.getMaxOccurs())
      {
        return ANY_TYPE_TUPLE_SINGLE_OCCURRENCE;
      }
      else if (concept.isRealTuple())
      {
        // additional data point tuples are shown inline
        if (Strings.endsWith(concept.getId(), "AdditionalDataPoint"))
        {
          return ANY_TYPE_TUPLE_INLINE;
        }
        else if (concept.isEditingInTree())
        {
          return ANY_TYPE_TUPLE_EDITING_IN_TREE;
        }
        else if (concept.isTupleParentOf(RisikoIdentifier.RISIKO_GRUPPE))
        {
          return ANY_TYPE_TUPLE_EDITING_IN_TREE;
        }
      }
      // Reached by real tuples that match none of the inline or tree rules and by tuples that are
      // neither placeholder, divide, single-occurrence nor real.
      return ANY_TYPE_TUPLE;
    }
    else if (concept.isPlaceholderItem())
    {
      return PLACEHOLDER_ITEM;
    }
    // Every case below returns, so any item type not listed falls through to CONCEPT at the end.
    switch (concept.getType())
    {
      case BOOLEAN_ITEM_TYPE:
        return BOOLEAN_ITEM_TYPE_CONCEPT;
      case TREE_CHOICE_ITEM_TYPE:
        return TREE_CHOICE_ITEM_TYPE_CONCEPT;
      case TRUE_OR_NOTHING_ITEM_TYPE:
        return TRUE_OR_NOTHING_ITEM_TYPE_CONCEPT;

      case BYTE_ITEM_TYPE:
      case INTEGER_ITEM_TYPE:
      case INT_ITEM_TYPE:
      case LONG_ITEM_TYPE:
      case POSITIVE_INTEGER_ITEM_TYPE:
      case NON_NEGATIVE_INTEGER_ITEM_TYPE:
      case NEGATIVE_INTEGER_ITEM_TYPE:
      case NON_POSITIVE_INTEGER_ITEM_TYPE:
      case SHORT_ITEM_TYPE:
      case UNSIGNED_BYTE_ITEM_TYPE:
      case UNSIGNED_INT_ITEM_TYPE:
      case UNSIGNED_LONG_ITEM_TYPE:
      case UNSIGNED_SHORT_ITEM_TYPE:
      {
        // Aggregation is checked before percent, so an integer concept that aggregates under this
        // linkrole gets the aggregate image even when it is a percent; plain concepts, not
        // CalculationalConcept, always get the integer image.
        if (concept instanceof CalculationalConcept)
        {
          CalculationalConcept calculationalConcept = (CalculationalConcept) concept;
          if (isAggregate(calculationalConcept, linkrole))
          {
            return INTEGER_ITEM_TYPE_AGGREGATE_CONCEPT;
          }
          else if (calculationalConcept.isPercent())
          {
            return PERCENT_ITEM_TYPE_CONCEPT;
          }
        }
        return INTEGER_ITEM_TYPE_CONCEPT;
      }

      case DECIMAL_ITEM_TYPE:
      case DOUBLE_ITEM_TYPE:
      case FLOAT_ITEM_TYPE:
      case PURE_ITEM_TYPE:
      {
        // Decimal-like types have no aggregate variant; only the percent flag changes the image.
        if (concept instanceof CalculationalConcept)
        {
          CalculationalConcept calculationalConcept = (CalculationalConcept) concept;
          if (calculationalConcept.isPercent())
          {
            return PERCENT_ITEM_TYPE_CONCEPT;
          }
        }
        return DECIMAL_ITEM_TYPE_CONCEPT;
      }

      case MONETARY_ITEM_TYPE:
      case INTEGER_MONETARY_ITEM_TYPE:
      {
        if (concept instanceof CalculationalConcept)
        {
          CalculationalConcept calculationalConcept = (CalculationalConcept) concept;

          // Four outcomes: aggregating and (deep summand or abstract) gives aggregate; aggregating
          // otherwise gives aggregate partial; not aggregating and neither deep summand nor
          // abstract gives partial; everything else gives the plain monetary image.
          if (isAggregate(calculationalConcept, linkrole))
          {
            if (calculationalConcept.isSummandDeep() || concept.isAbstract())
            {
              return MONETARY_ITEM_TYPE_AGGREGATE_CONCEPT;
            }
            else
            {
              return MONETARY_ITEM_TYPE_AGGREGATE_PARTIAL_CONCEPT;
            }
          }
          else if (!calculationalConcept.isSummandDeep() && !concept.isAbstract())
          {
            return MONETARY_ITEM_TYPE_PARTIAL_CONCEPT;
          }
        }
        return MONETARY_ITEM_TYPE_CONCEPT;
      }

      case STRING_ITEM_TYPE:
        // Folders count their presentational tree children while abstract concepts count their
        // presentational children; in both cases no children means the tree-end image.
        if (concept.isNonLeafFolder(linkrole))
        {
          if (concept.getPresentationalTreeChildren(linkrole).isEmpty())
          {
            return STRING_ITEM_TYPE_TREE_END_CONCEPT;
          }
          else
          {
            return STRING_ITEM_TYPE_TREE_CONCEPT;
          }
        }
        else if (concept.isAbstract())
        {
          if (concept.getPresentationalChildren(linkrole).isEmpty())
          {
            return STRING_ITEM_TYPE_TREE_END_CONCEPT;
          }
          else
          {
            return STRING_ITEM_TYPE_TREE_CONCEPT;
          }
        }
        return STRING_ITEM_TYPE_CONCEPT;

      case NORMALIZED_STRING_ITEM_TYPE:
      case NAME_ITEM_TYPE:
      case Q_NAME_ITEM_TYPE:
      case TIME_ITEM_TYPE:
      case DURATION_ITEM_TYPE:
      case DAY_ITEM_TYPE:
      case MONTH_DAY_ITEM_TYPE:
      case MONTH_ITEM_TYPE:

      // These types, like the group above, get no image of their own and are shown with the plain
      // string image.
      case BASE64_BINARY_ITEM_TYPE:
      case HEX_BINARY_ITEM_TYPE:
      case SHARES_ITEM_TYPE:
      case TOKEN_ITEM_TYPE:
      case NC_NAME_ITEM_TYPE:
      case ITA_ESCAPED_ITEM_TYPE:
      case PASSWORD_STRING_ITEM_TYPE:
        return STRING_ITEM_TYPE_CONCEPT;

      case LANGUAGE_ITEM_TYPE:
        return LANGUAGE_ITEM_TYPE_CONCEPT;

      case ANY_URI_ITEM_TYPE:
        return ANY_URI_ITEM_TYPE_CONCEPT;

      // Both text block types share one image.
      case NONMUM_TEXT_BLOCK_ITEM_TYPE:
      case TEXT_BLOCK_ITEM_TYPE:
        return TEXT_BLOCK_ITEM_TYPE_CONCEPT;

      case DATE_ITEM_TYPE:
      case DATE_TIME_ITEM_TYPE:
        return DATE_ITEM_TYPE_CONCEPT;

      case YEAR_ITEM_TYPE:
      case YEAR_MONTH_ITEM_TYPE:
        return G_YEAR_ITEM_TYPE_CONCEPT;

      case ANY_TYPE:
      case ANONYMOUS_ITEM_TYPE:
        return ANY_TYPE_CONCEPT;

      case PERCENT_ITEM_TYPE:
        return PERCENT_ITEM_TYPE_CONCEPT;

      case ENUMERATION_ITEM_TYPE:
        return CONCEPT;
    }
    // Also the result for ENUMERATION_ITEM_TYPE and for any item type without a case above.
    return CONCEPT;
  }

  // only report element and hypercube linkroles can aggregate
  private static boolean isAggregate(CalculationalConcept calculationalConcept, Linkrole linkrole)
  {
    // The linkrole must be non-null; each linkrole type has its own aggregate test on the concept,
    // and background or definition linkroles never aggregate.
    switch (linkrole.getLinkroleType())
    {
      case REPORT_ELEMENT:
        return calculationalConcept.isAggregate(linkrole);
      case HYPERCUBE:
        return calculationalConcept.isHypercubeAggregate(linkrole);
      case BACKGROUND:
      case DEFINITION:
        break;
    }
    return false;
  }

  /**
   * Builds the id by suffixing, e.g. PERCENT_ITEM_TYPE_CONCEPT becomes "percentItemTypeWithValue"
   * and so PERCENT_ITEM_TYPE_WITH_VALUE; PLACEHOLDER_ITEM and LINKROLE have no such constant and
   * return themselves, as does a constant that already ends in WithValue, since
   * "...WithValueWithValue" is not found.
   */
  public ImageType withValue()
  {
    ImageType withValue = valueFor(getTypeId() + WITH_VALUE);
    if (null != withValue)
    {
      return withValue;
    }
    return this;
  }

  /**
   * Only monetary, integer and percent ids have a zero-value form; for example
   * DECIMAL_ITEM_TYPE_CONCEPT looks up "decimalItemTypeWithZeroValue", finds nothing and returns
   * itself, and calling it on a WithValue constant also returns that constant unchanged.
   */
  public ImageType withZeroValue()
  {
    ImageType withZeroValue = valueFor(getTypeId() + WITH_ZERO_VALUE);
    if (null != withZeroValue)
    {
      return withZeroValue;
    }
    return this;
  }
}
